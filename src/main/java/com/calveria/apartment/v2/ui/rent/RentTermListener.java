/*
 * Receives a rent term as text; SignFragment implements it to validate and apply the term.
 */
package com.calveria.apartment.v2.ui.rent;

public interface RentTermListener {
  void setRentTerm(String str);
}
