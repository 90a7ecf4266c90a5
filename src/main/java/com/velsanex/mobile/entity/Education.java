package com.velsanex.mobile.entity;

/** Option of the education spinner. */
public class Education extends CodeBean {
}
