// Stand-in for me.jessyan:autosize (AndroidAutoSize), which no registry here serves.
package me.jessyan.autosize.internal;

/**
 * Implemented by a screen that gives its own density base. Nothing here reads it: the stand-in
 * does no screen adaptation.
 */
public interface CustomAdapt {

    /** Whether the size below is a width (true) or a height (false). */
    boolean isBaseOnWidth();

    /** The design size in dp, or 0 for the default. */
    float getSizeInDp();
}
