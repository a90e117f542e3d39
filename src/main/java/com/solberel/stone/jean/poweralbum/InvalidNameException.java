package com.solberel.stone.jean.poweralbum;

/**
 * Thrown when a rename name is empty, null or holds a forbidden character.
 */
class InvalidNameException extends Exception {

}
