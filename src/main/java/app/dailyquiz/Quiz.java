/*
 * Holds one quiz row parsed from the server's JSON. The click handler later parses lang and cal as
 * integers.
 */
package app.dailyquiz;

public class Quiz {
    public String lang, cal;
    public String name;
    public String date;
    public String link;

    public String getName() {
        return name;
    }

    public Quiz(String name, String date, String link, String lang, String cal) {
        this.name = name;
        this.date = date;
        this.link = link;
        this.lang = lang;
        this.cal = cal;
    }
}
