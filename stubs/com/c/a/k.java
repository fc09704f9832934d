/*
 * Stand-in for com.suredigit.inappfeedback.FeedbackSettings (in-app feedback library, not served
 * here): the texts and options of the feedback dialog b. Members: a(String) = setTitle,
 * b(String) = setText, c(String) = setToast, c(int) = setToastDuration, d(String) =
 * setSendButtonText, e(String) = setCancelButtonText, f(String) = setYourComments, b(boolean) =
 * setRadioButtons, g/h/i(String) = setBugLabel/setIdeaLabel/setQuestionLabel, a(int) =
 * setOrientation, b(int) = setGravity, a(boolean) = setModal, j(String) = setReplyTitle,
 * k(String) = setReplyCloseButtonText, l(String) = setReplyRateButtonText, m(String) =
 * setDeveloperMessage. The reply texts are kept but never shown: without a server no reply comes.
 */
package com.c.a;

public class k {
    String title;
    String text;
    String toast;
    int toastDuration;
    String sendButtonText;
    String cancelButtonText;
    String yourComments;
    boolean radioButtons;
    String bugLabel;
    String ideaLabel;
    String questionLabel;
    int orientation;
    int gravity;
    boolean modal;
    String replyTitle;
    String replyCloseButtonText;
    String replyRateButtonText;
    String developerMessage;

    public void a(String title) {
        this.title = title;
    }

    public void b(String text) {
        this.text = text;
    }

    public void c(String toast) {
        this.toast = toast;
    }

    public void c(int toastDuration) {
        this.toastDuration = toastDuration;
    }

    public void d(String sendButtonText) {
        this.sendButtonText = sendButtonText;
    }

    public void e(String cancelButtonText) {
        this.cancelButtonText = cancelButtonText;
    }

    public void f(String yourComments) {
        this.yourComments = yourComments;
    }

    public void b(boolean radioButtons) {
        this.radioButtons = radioButtons;
    }

    public void g(String bugLabel) {
        this.bugLabel = bugLabel;
    }

    public void h(String ideaLabel) {
        this.ideaLabel = ideaLabel;
    }

    public void i(String questionLabel) {
        this.questionLabel = questionLabel;
    }

    public void a(int orientation) {
        this.orientation = orientation;
    }

    public void b(int gravity) {
        this.gravity = gravity;
    }

    public void a(boolean modal) {
        this.modal = modal;
    }

    public void j(String replyTitle) {
        this.replyTitle = replyTitle;
    }

    public void k(String replyCloseButtonText) {
        this.replyCloseButtonText = replyCloseButtonText;
    }

    public void l(String replyRateButtonText) {
        this.replyRateButtonText = replyRateButtonText;
    }

    public void m(String developerMessage) {
        this.developerMessage = developerMessage;
    }
}
