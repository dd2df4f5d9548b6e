package com.mellatro.muslimweddingcouplesuit;

/**
 * The editor for a couple frame: it works as EditorSingleActivity does, over the frame it was
 * opened for.
 */
public class EditorCoupleActivity extends EditorSingleActivity {
}
