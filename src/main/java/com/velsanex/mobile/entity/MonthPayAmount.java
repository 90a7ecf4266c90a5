package com.velsanex.mobile.entity;

/** Option of the expected monthly payment spinner. */
public class MonthPayAmount extends CodeBean {
}
