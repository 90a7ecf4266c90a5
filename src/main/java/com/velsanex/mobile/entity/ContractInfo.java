package com.velsanex.mobile.entity;

/**
 * A contract row under its own names: applyNo, contractNo, personRole, personType and userName are
 * the first to fifth texts of the FiveTextBean.
 */
public class ContractInfo extends FiveTextBean {

	public void setApplyNo(String applyNo) {
		setFirstText(applyNo);
	}

	public void setContractNo(String contractNo) {
		setSecondText(contractNo);
	}

	public void setPersonRole(String personRole) {
		setThirdText(personRole);
	}

	public void setPersonType(String personType) {
		setFourthText(personType);
	}

	public void setUserName(String userName) {
		setFifthText(userName);
	}
}
