/*
 * Holds one installment as an eight-character date and an amount, and turns a list of installments
 * into the pipe-delimited string that TransactionRequest sends as the f62 extra.
 */
package ir.taltalix.externalpayment;

import java.util.ArrayList;

public class Installment {
  private String date="";
  private long amount=-1;

  /**
   * Format is count|id|date,amount| with one date,amount pair per installment and a trailing pipe.
   * For example, id 7 with one installment 14020101 of 500 gives 1|7|14020101,500|. A null or
   * empty list gives "".
   */
  protected static String makeMedicalEasyPurchase(String id,ArrayList<Installment> installments){
    if (installments!=null){
      int size=installments.size();
      if (size>0){
        String f62 = size +"|"+id + "|";
        for (int i=0;i<size;i++){
          f62+=installments.get(i).getDate()+","+installments.get(i).getAmount()+"|";
        }
        return f62;
      }else {
        return "";
      }
    }else {
      return "";
    }
  }
  public String getFormattedDate(){
    // An empty date means unset; setDate stores only eight-character strings, so these substrings
    // stay in range.
    if (!date.equals("")){
      return date.substring(0,4)+"/"+date.substring(4,6)+"/"+date.substring(6,8);
    }else {
      return "";
    }
  }
  public String getYear(){
    if (!date.equals("")){
      return date.substring(0,4);
    }else {
      return "";
    }
  }
  public String getMounth(){
    if (!date.equals("")){
      return date.substring(4,6);
    }else {
      return "";
    }
  }
  public String getDay(){
    if (!date.equals("")){
      return date.substring(6,8);
    }else {
      return "";
    }
  }
  public String getDate() {
    return date;
  }

  public boolean setDate(String date) {
    if (date!=null && date.length()==8){
      this.date = date;
      return true;
    }
    return false;
  }

  public long getAmount() {
    return amount;
  }

  public void setAmount(long amount) {
    this.amount = amount;
  }
  /**
   * A null or non-numeric string makes parseLong throw, so this returns false and keeps the
   * previous amount.
   */
  public boolean setAmount(String amount) {
    try {
      this.amount=Long.parseLong(amount);
      return true;
    }catch (Exception e){
      return false;
    }

  }
}
