/*
 * Holds a reservable parking product for a lot, with its service fee and a list of price points.
 * Each price point is a time slot with a duration in minutes, a rate and a count of available
 * spots. Callers create points through newPricePoint, because PricePoint is an inner class bound
 * to its product, fill them with setters and attach the list with setPricePoints. The two
 * getPricePointBy lookups then pick the first point matching a duration, or a rate plus a start
 * time. SelectedPricePoint is a flat record of one chosen point and its product fields, compared
 * by total price.
 */
package com.melnerio.consumer.beans;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ReservationProduct implements Serializable {

    private String lotId;
    private String name;
    private String pkReservationProduct;
    private String promoText;
    private String type;

    //pass the duration [in minutes] to select only the price point with the matching duration
    public PricePoint getPricePointBy(int _selectedDuration){
        for (PricePoint pricePoint : pricePoints){
            if(pricePoint.getDuration() == _selectedDuration) return pricePoint;
        }
        return null;
    }
    /**
     * Matches by exact float equality on the rate and Date.equals on the start, so both must be
     * the exact values taken from a stored point. Returns the first match or null.
     */
    public PricePoint getPricePointBy(float _rate, Date _startDateTime){
        for (PricePoint pricePoint : pricePoints){
            if(rateOf(pricePoint) == _rate && (startDateTimeOf(pricePoint).equals(_startDateTime))) return pricePoint;
        }
        return null;
    }

    private float serviceFee = 0;

    /**
     * These static accessors read the inner class's private fields directly, which Java permits
     * within the same top-level class.
     */
    public static float rateOf(PricePoint p){
        return p.rate;
    }
    public static Date startDateTimeOf(PricePoint p){
        return p.startDateTime;
    }
    /**
     * Offered durations in minutes: 1, 2, 4, 6, 8, 12, 16 and 24 hours.
     */
    public static int[] productDurations = new int[] {60, 2 * 60, 4 * 60, 6 * 60, 8 * 60, 12 * 60, 16 * 60, 24 * 60};

    /**
     * Non-static, so each instance holds a reference to its ReservationProduct and is serialized
     * along with it.
     */
    public class PricePoint implements Serializable {

        private int availableSpots;
        private int duration;
        private Date endDateTime;
        private float rate;
        private Date startDateTime;
        private String startTime;

        public int getAvailableSpots() {
            return availableSpots;
        }

        public int getDuration() {
            return duration;
        }

        public Date getEndDateTime() {
            return endDateTime;
        }

        public float getRate() {
            return rate;
        }

        public Date getStartDateTime() {
            return startDateTime;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setAvailableSpots(int _availableSpots) {
            this.availableSpots = _availableSpots;
        }

        public void setDuration(int _duration) {
            this.duration = _duration;
        }

        public void setEndDateTime(Date _endDateTime) {
            this.endDateTime = _endDateTime;
        }

        public void setRate(float _rate) {
            this.rate = _rate;
        }

        public void setStartDateTime(Date _startDateTime) {
            this.startDateTime = _startDateTime;
        }

        public void setStartTime(String _startTime) {
            this.startTime = _startTime;
        }

    }

    /**
     * Convenience factory that binds the new point to this product.
     */
    public PricePoint newPricePoint(){
        return new PricePoint();
    }

    /**
     * setPricePoints stores the caller's list itself and getPricePoints returns the same list, so
     * changes made through either are shared.
     */
    private List<PricePoint> pricePoints = new ArrayList<>();
    private boolean printedPassRequired = false;

    public String getLotId() {
        return lotId;
    }

    public String getName() {
        return name;
    }

    public String getPkReservationProduct() {
        return pkReservationProduct;
    }

    public List<PricePoint> getPricePoints() {
        return pricePoints;
    }

    public String getPromoText() {
        return promoText;
    }

    public float getServiceFee() {
        return serviceFee;
    }

    public String getType() {
        return type;
    }

    public boolean isPrintedPassRequired() {
        return printedPassRequired;
    }

    public void setLotId(String lotId) {
        this.lotId = lotId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPkReservationProduct(String pkReservationProduct) {
        this.pkReservationProduct = pkReservationProduct;
    }

    public void setPricePoints(List<PricePoint> _pricePoints){
        this.pricePoints = _pricePoints;
    }

    public void setPrintedPassRequired(boolean printedPassRequired){
        this.printedPassRequired = printedPassRequired;
    }

    public void setPromoText(String promoText){
        this.promoText = promoText;
    }

    public void setServiceFee(float service_fee){
        this.serviceFee = service_fee;
    }

    public void setType(String type) {
        this.type = type;
    }

    public static class SelectedPricePoint implements Serializable {

        public Date endDateTime;
        public String lotId;
        public float productServiceFee;
        public String productType;
        public String pkId;
        public float rate;
        public String productName;
        public Date startDateTime;
        public String productPromoText;
        public int duration;
        

        /**
         * Compares only the total of rate plus service fee, so 5.0 + 1.0 equals 4.5 + 1.5 even
         * when times, lots or durations differ.
         */
        public Boolean isEquals(SelectedPricePoint _object){
            return (this.rate + this.productServiceFee) == (_object.rate + _object.productServiceFee);
        }
    }
}
