/*
 * Plain holder for a note entry with name, date and link strings, set once by the constructor.
 */
package app.listadapter;

public class NoteItem {
    public String name = "";
    public String date = "";
    public String link="";
    public NoteItem(String name, String date, String link) {
        this.name = name;
        this.date = date;
        this.link = link;
    }
    public String getName() {
        return name;
    }
    public String getDate() {return date;}
}
