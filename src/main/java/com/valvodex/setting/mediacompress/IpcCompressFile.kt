package com.valvodex.setting.mediacompress

/**
 * A file handed to the compress manager's file callback.
 */
class IpcCompressFile
