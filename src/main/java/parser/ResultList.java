/*
 * Reads a JSON array of reservation objects into Reservation beans. The caller positions the
 * reader on the value under the root key, and parseFrom walks the array. readReservation fills one
 * bean per object, and readDate turns the timestamp fields into Date values. Results pile up in
 * items.
 */
package parser;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.melnerio.consumer.beans.Reservation;
import com.melnerio.consumer.service.ResponseParser;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Kind 1: the parser of the "Reservations" array; each object becomes a Reservation in items, with
 * the same keys as Reservation's Bundle and dates as yyyy-MM-dd'T'HH:mm:ssZ.
 */
public final class ResultList implements ResponseParser {
   public final int kind;
   /**
    * This list is never cleared, so a second parseFrom call adds to the reservations from the
    * first.
    */
   public ArrayList items = new ArrayList();

   public ResultList(int kind) {
      this.kind = kind;
   }

   @Override
   public String getRootKey() {
      return "Reservations";
   }

   @Override
   public void parseFrom(JsonReader reader) throws IOException {
      reader.beginArray();
      while (reader.hasNext()) {
         items.add(readReservation(reader));
      }
      reader.endArray();
   }

   public static Reservation readReservation(JsonReader reader) throws IOException {
      Reservation r = new Reservation();
      reader.beginObject();
      while (reader.hasNext()) {
         String name = reader.nextName();
         // A JSON null is consumed and skipped, so the field keeps the value a new Reservation
         // starts with and nextInt or nextString is never called on it.
         if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            continue;
         }
         switch (name) {
            case "status":
               // status must be a JSON number or a numeric string, because any other text makes
               // nextInt throw.
               r.status = reader.nextInt();
               break;
            case "pk_reservation":
               r.pk_reservation = reader.nextString();
               break;
            case "pk_lot":
               r.pk_lot = reader.nextString();
               break;
            case "name":
               r.name = reader.nextString();
               break;
            case "details_url":
               r.detailsUrl = reader.nextString();
               break;
            case "start":
               r.start = readDate(reader);
               break;
            case "end":
               r.end = readDate(reader);
               break;
            case "expire":
               r.expire = readDate(reader);
               break;
            case "scan":
               r.scan = readDate(reader);
               break;
            case "coupon":
               r.coupon = reader.nextString();
               break;
            case "receipt":
               r.receipt = reader.nextString();
               break;
            default:
               // The whole value of an unknown key is skipped, nested objects included, so the
               // reader stays in step for the next name.
               reader.skipValue();
         }
      }
      reader.endObject();
      return r;
   }

   public static Date readDate(JsonReader reader) throws IOException {
      String value = reader.nextString();
      try {
         // A new formatter is made for each value. Z expects a numeric offset such as +0000 after
         // the seconds.
         return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).parse(value);
      } catch (ParseException e) {
         // The checked ParseException becomes an unchecked one, so one malformed date ends the
         // whole parseFrom call instead of dropping only that reservation.
         throw new IllegalStateException("Bad date: " + value);
      }
   }
}
