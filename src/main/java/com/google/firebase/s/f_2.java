package com.google.firebase.s;

public enum f_2 {
    NONE(0),
    SDK(1),
    GLOBAL(2),
    COMBINED(3);
    
    /**
     * The codes combine as flags: SDK 1 plus GLOBAL 2 gives COMBINED 3.
     */
    private final int code;

    f_2(int code) {
        this.code = code;
    }

    public int a() {
        return this.code;
    }
}
