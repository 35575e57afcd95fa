/*
 * Converts coordinates between Chinese map datums. BD-09 goes to GCJ-02 in closed form, and GCJ-02
 * goes to WGS-84 by subtracting the GCJ-02 offset computed at the given point. Both take latitude
 * and then longitude in degrees, and both return a two-element array in that same order.
 */
package com.zaldatra.posepaipai.tool;

/**
 * 坐标系转换
 */

public class CoordinateTransform {



    public static class Bd09ToGcj02 {

        public static double[] bd09ToGcj02(double latitude, double longitude) {
            // Removes the fixed BD-09 shift first, then corrects the radius and the angle with
            // small sine and cosine terms before going back to x and y.
            double x = longitude - 0.0065;
            double y = latitude - 0.006;
            double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * Math.PI * 3000.0 / 180.0);
            double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * Math.PI * 3000.0 / 180.0);
            double gg_lng = z * Math.cos(theta);
            double gg_lat = z * Math.sin(theta);
            return new double[]{gg_lat, gg_lng};
        }
    }

    public static class Gcj02ToWgs84 {

        private static double kPi  = Math.PI;
        private static double semiMajorAxis = 6378245.0;
        private static double eccentricitySquared  = 0.00669342162296594323;

        /**
         * A single-step inverse: the offset is evaluated at the GCJ-02 point and not at the
         * unknown WGS-84 point, so the result is close to the true point but not exact.
         */
        public static double[] gcj02ToWgs84(double latitude, double longitude) {
            double[] loc = computeOffset(latitude,longitude);
            // computeOffset returns the input plus the GCJ-02 shift. Doubling the input and
            // subtracting gives the input minus the shift, the WGS-84 point, e.g. 30 shifted to
            // 30.002 returns 29.998.
            return new double[]{latitude*2.0-loc[0],longitude*2.0-loc[1]};

        }

        /**
         * Forward GCJ-02 offset. The two transform functions take the point's distance from
         * longitude 105 and latitude 35 and give raw shifts. The next steps scale those shifts to
         * degrees using the radii of curvature at this latitude, and the method returns the input
         * plus the shift.
         */
        private static double[] computeOffset(double latitude , double longitude){
            double lat = transformLatitude(longitude - 105.0, latitude - 35.0);
            double lng = transformLongitude(longitude - 105.0, latitude - 35.0);
            double radLat = latitude / 180.0 * kPi;
            double magic = Math.sin(radLat);
            // magic becomes 1 - e²·sin²(lat). The latitude shift is divided by the meridian radius
            // a(1-e²)/magic^1.5, and the longitude shift by the parallel radius
            // a/sqrt(magic)·cos(lat), each taken in radians-to-degrees form.
            magic = 1 - eccentricitySquared  * magic * magic;
            double sqrtMagic = Math.sqrt(magic);
            lat = (lat * 180.0) / ((semiMajorAxis * (1 - eccentricitySquared)) / (magic * sqrtMagic) * kPi);
            lng = (lng * 180.0) / (semiMajorAxis / sqrtMagic * Math.cos(radLat) * kPi);
            return new double[]{latitude+lat,longitude+lng};
        }

        /**
         * x is longitude minus 105 and y is latitude minus 35, both in degrees; the result is a
         * raw latitude shift that computeOffset still has to scale.
         */
        private static double transformLatitude(double x , double y) {
            double result = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
            result += (20.0 * Math.sin(6.0 * x * kPi) + 20.0 * Math.sin(2.0 * x * kPi)) * 2.0 / 3.0;
            result += (20.0 * Math.sin(y * kPi) + 40.0 * Math.sin(y / 3.0 * kPi)) * 2.0 / 3.0;
            result += (160.0 * Math.sin(y / 12.0 * kPi) + 320 * Math.sin(y * kPi / 30.0)) * 2.0 / 3.0;
            return result;
        }

        /**
         * Takes the same inputs as transformLatitude and gives the raw longitude shift, which
         * computeOffset then scales.
         */
        private static double transformLongitude(double x,double y) {
            double result = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
            result += (20.0 * Math.sin(6.0 * x * kPi) + 20.0 * Math.sin(2.0 * x * kPi)) * 2.0 / 3.0;
            result += (20.0 * Math.sin(x * kPi) + 40.0 * Math.sin(x / 3.0 * kPi)) * 2.0 / 3.0;
            result += (150.0 * Math.sin(x / 12.0 * kPi) + 300.0 * Math.sin(x / 30.0 * kPi)) * 2.0 / 3.0;
            return result;
        }
    }
}
