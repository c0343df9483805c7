// Stand-in for AMap's GeocodeResult: only its type is used (forward geocoding is never asked).
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
