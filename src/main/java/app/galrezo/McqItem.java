/*
 * Holds eight strings for one entry parsed by McqFetcher. The constructor takes link first, so
 * callers must pass arguments in the order link, name, date, duration, questionCount, language,
 * calendar, instructions.
 */
package app.galrezo;

public class McqItem {
    public String name, date, duration, questionCount, language, calendar, instructions, link;

    public McqItem(String link, String name, String date, String duration, String questionCount, String language, String calendar, String instructions) {
        this.link = link;
        this.instructions = instructions;
        this.name = name;
        this.date = date;
        this.duration = duration;
        this.questionCount = questionCount;
        this.language = language;
        this.calendar = calendar;
    }

    public String getName() {
        return name;
    }

    public String getDate() {
        return date;
    }
}
