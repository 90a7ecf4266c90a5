package com.velsanex.mobile.entity;

/**
 * One advert of the home carousel: alpha is its title (AdTitle), beta its URL (Constant.baseUrl +
 * URL), gamma its id (AdId, under which its image is loaded) and epsilon its link (AdLink).
 */
public class MixedTextBean implements Banner {

	private String alphaText;
	private String betaText;
	private String gammaText;
	private String epsilonText;

	public void setAlphaText(String alphaText) {
		this.alphaText = alphaText;
	}

	public void setBetaText(String betaText) {
		this.betaText = betaText;
	}

	public void setGammaText(String gammaText) {
		this.gammaText = gammaText;
	}

	public void setEpsilonText(String epsilonText) {
		this.epsilonText = epsilonText;
	}

	public String getImageName() {
		return gammaText;
	}

	public String getImageUrl() {
		return betaText;
	}

	@Override
	public String getActivityPath() {
		return epsilonText;
	}

	@Override
	public String getContent() {
		return alphaText;
	}

	@Override
	public String getTargetUrl() {
		return betaText;
	}
}
