package com.solberel.stone.jean.poweralbum;

/**
 * Everything needed to load one preview bitmap for the browser.
 *
 * @see ThumbnailLoadTask#decodeThumbnail(ThumbnailRequest...)
 */
class ThumbnailRequest
{
  /**
   * Used later to look up the pager when the decoded bitmap is shown.
   */
  BrowseActivity browseActivity;
  String filePath;
  int rotation;
  int thumbWidth;
  int thumbHeight;
}
