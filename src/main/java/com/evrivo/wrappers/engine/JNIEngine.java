package com.evrivo.wrappers.engine;

public class JNIEngine {
    /** CUSTOM lists have sections that cover their entries. */
    public enum eWordListType { NORMAL, CUSTOM }
}
