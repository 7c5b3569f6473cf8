/*
 * Holds one booking of a flight experience: the places, the package, the plane and the departure
 * date. It has only getters and no setters, so a booking is read-only once filled.
 */
package com.dalverio.avicer.ui.airexperience.bean;

/**
 * The user's flight experience bookings. Only the booking type is read by the app
 * (AirExperMyAdapter).
 */
public class AirExperAppointInfo {

    public static class ListBean {
        private String departurePlace;
        private String destinationPlace;
        private String packageName;
        private String planeName;
        /**
         * Kept as a number rather than text. Callers format it before showing it.
         */
        private long departureDate;

        public String getDeparturePlace() {
            return departurePlace;
        }

        public String getDestinationPlace() {
            return destinationPlace;
        }

        public String getPackageName() {
            return packageName;
        }

        public String getPlaneName() {
            return planeName;
        }

        public long getDepartureDate() {
            return departureDate;
        }
    }
}
