/*
 * Names the four kinds of file operation; RENAME_TYPE is the one passed when photos are renamed.
 */
package com.solberel.stone.jean.poweralbum;

enum FileOperation {
	COPY_TYPE, MOVE_TYPE, DELETE_TYPE, RENAME_TYPE;
}
