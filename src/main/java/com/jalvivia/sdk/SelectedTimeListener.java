package com.jalvivia.sdk;

import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;

/**
 * Builds the MP4 container of a movie, as mp4parser's DefaultMp4Builder does.
 */
public class SelectedTimeListener extends DefaultMp4Builder {
}
