package com.velsanex.mobile.entity;

/** Option of the sex spinner. */
public class Male extends CodeBean {
}
