package com.study.client.core.tags;

/** An item of an AppState list that no screen fills yet. */
public class TagItem {
}
