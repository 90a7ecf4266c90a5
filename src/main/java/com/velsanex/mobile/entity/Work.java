package com.velsanex.mobile.entity;

/** Option of the years at the current work spinner. */
public class Work extends CodeBean {
}
