/*
 * Two integer codes, 0 and 1, naming which bitmap to restore: the saved one or the preview.
 */
package com.zendavex.looksmakeup.makeupapp;

public class EditorSaveConstants { 
public static final int RESTORE_SAVED_BITMAP = 0;
public static final int RESTORE_PREVIEW_BITMAP = 1;
}
