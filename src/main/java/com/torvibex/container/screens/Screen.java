package com.torvibex.container.screens;

/** Screens that other parts of the app provide. */
public enum Screen { MY_DICTIONARIES_MANAGE }
