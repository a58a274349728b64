package com.study.client.core.quiz;

/** An item of an AppState list that no screen fills yet. */
public class QuestionItem {
}
