package com.norraria.yantou.model;

import java.io.Serializable;

/**
 * A guest of a live event (element of AliveDataList's guest list).
 */
public class GuestList implements Serializable {

    private static final long serialVersionUID = 3157606410923145586L;
}
