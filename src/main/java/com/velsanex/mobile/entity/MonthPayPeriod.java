package com.velsanex.mobile.entity;

/** Option of the repayment periods (months) spinner. */
public class MonthPayPeriod extends CodeBean {
}
