/*
 * The kinds of word list a data header can name: headwords, or a sectioned contents list.
 */
package com.evrivo.lists;

public enum ListType { HEADWORD, PEU_CONTENTS }
