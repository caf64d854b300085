package com.evrivo.wrappers.engine;

public class JNIEngine {
    /** NORMAL lists are plain sorted rows; CUSTOM lists have sections that cover and uncover their entries. */
    public enum eWordListType { NORMAL, CUSTOM }
}
