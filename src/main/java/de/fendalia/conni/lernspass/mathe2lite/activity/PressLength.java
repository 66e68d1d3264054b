package de.fendalia.conni.lernspass.mathe2lite.activity;

public enum PressLength
{
    NONE, LONG, SHORT
}
