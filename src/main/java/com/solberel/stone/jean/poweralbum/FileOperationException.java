/*
 * Checked exception with no message or fields of its own; its type alone carries the signal.
 */
package com.solberel.stone.jean.poweralbum;

class FileOperationException extends Exception {
}
