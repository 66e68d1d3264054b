/*
 * Choices for how much intro to play: none, long or short.
 */
package de.fendalia.conni.lernspass.mathe2lite.activity;

public enum IntroLength
{
    NONE, LONG, SHORT
}
