/*
 * Holds one bookmark row in memory: DataBaseSource fills it when saving or listing, and screens
 * and tests read it back through the getters. Every column but the id is kept as text, and nothing
 * is checked or converted, so a field that was never set stays null.
 */
package com.elvitro.reasoningguide;

/**
 * One saved bookmark, one field a column of the bookmark table.
 */
public class DatabaseGetter {
	/**
	 * Row key: createComment returns it, deleteBookMark takes it, and the test matches it between
	 * a save and a later listing.
	 */
	private long id;
	private String date, topic, questionnum, question, optiona, optionb, optionc, optiond,
			answer, explanation;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getTopic() {
		return topic;
	}

	public void setTopic(String topic) {
		this.topic = topic;
	}

	public String getQuestionnum() {
		return questionnum;
	}

	public void setQuestionnum(String questionnum) {
		this.questionnum = questionnum;
	}

	public String getQuestion() {
		return question;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

	public String getOptiona() {
		return optiona;
	}

	public void setOptiona(String optiona) {
		this.optiona = optiona;
	}

	public String getOptionb() {
		return optionb;
	}

	public void setOptionb(String optionb) {
		this.optionb = optionb;
	}

	public String getOptionc() {
		return optionc;
	}

	public void setOptionc(String optionc) {
		this.optionc = optionc;
	}

	public String getOptiond() {
		return optiond;
	}

	public void setOptiond(String optiond) {
		this.optiond = optiond;
	}

	public String getAnswer() {
		return answer;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public String getExplanation() {
		return explanation;
	}

	public void setExplanation(String explanation) {
		this.explanation = explanation;
	}
}
