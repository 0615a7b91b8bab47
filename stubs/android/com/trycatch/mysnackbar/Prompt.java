/*
 * Stand-in for the MySnackBar library (not served by any registry): the kinds of message a snack
 * shows.
 */
package com.trycatch.mysnackbar;

public enum Prompt {
    SUCCESS, ERROR, WARNING
}
