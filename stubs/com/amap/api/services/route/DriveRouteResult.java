// Stand-in for AMap's DriveRouteResult: only its type is used (no drive route is ever asked).
package com.amap.api.services.route;

public class DriveRouteResult {
}
