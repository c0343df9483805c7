// Stand-in for AMap's BusRouteResult: only its type is used (no bus route is ever asked).
package com.amap.api.services.route;

public class BusRouteResult {
}
