/*
 * Holds one quote text and its author; the constructor sets both and the two getters read them.
 */
package com.mellatro.muslimweddingcouplesuit.model;

/**
 * One quote of assets/quotes and its author.
 */
public class QuotesListModel {
    String quote;
    String author;

    public QuotesListModel(String quote, String author) {
        this.quote = quote;
        this.author = author;
    }

    public String getQuote() {
        return quote;
    }

    public String getAuthor() {
        return author;
    }
}
