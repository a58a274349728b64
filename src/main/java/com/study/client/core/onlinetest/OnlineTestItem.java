package com.study.client.core.onlinetest;

/** An item of an AppState list that no screen fills yet. */
public class OnlineTestItem {
}
