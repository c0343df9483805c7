// Stand-in for AMap's RideRouteResult: only its type is used (no ride route is ever asked).
package com.amap.api.services.route;

public class RideRouteResult {
}
