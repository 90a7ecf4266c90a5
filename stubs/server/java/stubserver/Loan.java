/*
 * Part of the stand-in for the app's backend server (see BackendServer): the repayment schedule
 * of one contract of backend-data.json, worked out for a given day.
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.YearMonth;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;
import java.util.function.ToDoubleFunction;

/** Equal monthly instalments; the periods due by today are paid on their day, except the last
 *  "unpaidRecent" ones, which are overdue and run a fine per day. A settled contract is all paid. */
final class Loan {
	static final class Period {
		int no, overdueDays;
		LocalDate due;
		double principal, interest, fee, fine, balance;
		boolean paid;

		double instalment() { return principal + interest; }
		boolean overdue() { return !paid && overdueDays >= 0; }
	}

	final JSONObject c;
	final LocalDate today;
	final List<Period> periods = new ArrayList<>();

	Loan(JSONObject c, LocalDate today, double finePerDay) {
		this.c = c;
		this.today = today;
		double bal = c.getDoubleValue("amount"), r = c.getDoubleValue("rate") / 1200;
		int n = c.getIntValue("periods"), day = c.getIntValue("repayDay");
		double pay = annuity(bal, 0, r, n);
		YearMonth first = YearMonth.from(LocalDate.parse(c.getString("start")));
		for (int k = 1; k <= n; k++) {
			Period p = new Period();
			YearMonth ym = first.plusMonths(k);
			p.no = k;
			p.due = ym.atDay(Math.min(day, ym.lengthOfMonth()));
			p.interest = round(bal * r);
			p.principal = k == n ? bal : round(pay - p.interest);
			p.balance = bal = round(bal - p.principal);
			p.fee = k == 1 ? c.getDoubleValue("fee") : 0;
			periods.add(p);
		}
		int due = (int) periods.stream().filter(p -> !p.due.isAfter(today)).count();
		int unpaid = c.getBooleanValue("settled") ? 0 : c.getIntValue("unpaidRecent");
		for (Period p : periods) {
			p.overdueDays = (int) ChronoUnit.DAYS.between(p.due, today);
			p.paid = c.getBooleanValue("settled") || p.no <= due - unpaid;
			if (p.overdue()) p.fine = round((p.instalment() + p.fee) * finePerDay * p.overdueDays);
		}
	}

	/** Monthly payment of an annuity on amount with a balloon "tail" left for the end. */
	static double annuity(double amount, double tail, double r, int n) {
		if (r == 0) return round((amount - tail) / n);
		double f = Math.pow(1 + r, n);
		return round((amount - tail / f) * r * f / (f - 1));
	}

	double sum(Predicate<Period> which, ToDoubleFunction<Period> what) {
		return round(periods.stream().filter(which).mapToDouble(what).sum());
	}

	long count(Predicate<Period> which) {
		return periods.stream().filter(which).count();
	}

	Period last() {
		return periods.get(periods.size() - 1);
	}

	/** The first period not yet due (the one a prepayment settles with), or null. */
	Period next() {
		return periods.stream().filter(p -> p.due.isAfter(today) && !p.paid).findFirst().orElse(null);
	}

	/** Day before the next anniversary of the loan date: the end of the yearly car insurance. */
	LocalDate insuranceEnd() {
		LocalDate d = LocalDate.parse(c.getString("start"));
		while (!d.isAfter(today)) d = d.plusYears(1);
		return d.minusDays(1);
	}

	static double round(double v) {
		return Math.round(v * 100) / 100.0;
	}

	static String m(double v) {
		return String.format(Locale.ROOT, "%.2f", v);
	}
}
