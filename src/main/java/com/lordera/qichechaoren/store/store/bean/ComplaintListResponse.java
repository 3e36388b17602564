package com.lordera.qichechaoren.store.store.bean;

/** The complaint reasons the server offers for a store (STORE_COMPLAINT_TYPES): a list of InfoEntity. */
public class ComplaintListResponse {

    public static class InfoEntity {
        private int id;
        private String value;

        public int getId() {
            return id;
        }

        public String getValue() {
            return value;
        }
    }
}
