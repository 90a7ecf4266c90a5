package com.velsanex.mobile.entity;

/** Option of the property type spinner. */
public class Frame extends CodeBean {
}
