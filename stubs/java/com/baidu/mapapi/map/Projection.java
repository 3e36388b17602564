/* Stand-in for the Baidu Map SDK (com.baidu.mapapi), which is not served: an in-memory map (status, overlays, projection) with no tiles. */
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

/** Screen pixel <-> lat/lng for the current status (Web Mercator, 256-pixel tiles). */
public final class Projection {
    private final BaiduMap map;

    Projection(BaiduMap map) {
        this.map = map;
    }

    private double worldSize() {
        return 256 * Math.pow(2, map.getMapStatus().zoom);
    }

    private double[] world(LatLng p) {
        double size = worldSize();
        double x = (p.longitude + 180) / 360 * size;
        double sin = Math.sin(Math.toRadians(Math.max(-85, Math.min(85, p.latitude))));
        double y = (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * size;
        return new double[]{x, y};
    }

    public Point toScreenLocation(LatLng p) {
        double[] c = world(map.getMapStatus().target);
        double[] w = world(p);
        return new Point((int) Math.round(w[0] - c[0] + map.width / 2.0), (int) Math.round(w[1] - c[1] + map.height / 2.0));
    }

    public LatLng fromScreenLocation(Point point) {
        double size = worldSize();
        double[] c = world(map.getMapStatus().target);
        double x = point.x - map.width / 2.0 + c[0];
        double y = point.y - map.height / 2.0 + c[1];
        double lng = x / size * 360 - 180;
        double n = Math.PI - 2 * Math.PI * y / size;
        double lat = Math.toDegrees(Math.atan(Math.sinh(n)));
        return new LatLng(lat, lng);
    }
}
