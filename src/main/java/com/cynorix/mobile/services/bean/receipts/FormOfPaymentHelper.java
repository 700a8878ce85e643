/*
 * Builds a FormOfPayment from a saved-payment JSON node. parseFormOfPayment first picks the class
 * from the type, then copies the id, account number, alias, billing address, expiry, name and
 * preferred flag onto it. Type and account number are looked up under a plain key first and an
 * "@"-prefixed key second, so both node shapes parse.
 */
package com.cynorix.mobile.services.bean.receipts;

import com.cynorix.mobile.android.payment.BillMeLaterFormOfPayment;
import com.cynorix.mobile.android.payment.FormOfPayment;
import com.cynorix.mobile.services.bean.JSONResponseFactory;

import org.codehaus.jackson.JsonNode;

public class FormOfPaymentHelper {

    private static String getAccNumber(JsonNode fopNode) {
        String acctNumber = JSONResponseFactory.getTextValue(fopNode, "acctNumber", null);

        return acctNumber == null ? JSONResponseFactory.getTextValue(fopNode, "@acctNumber", null) : acctNumber;
    }

    /**
     * Only a type accepted by FormOfPayment.isBillMeLater gets the BillMeLaterFormOfPayment
     * subclass; every other type goes to the plain constructor.
     */
    public static FormOfPayment getFormOfPaymentByType(String type) {
        if (FormOfPayment.isBillMeLater(type)) {
            return new BillMeLaterFormOfPayment();
        }
        return new FormOfPayment(type);
    }

    private static String getId(JsonNode fopNode) {
        return JSONResponseFactory.getTextValue(fopNode, "@id", "");
    }

    /**
     * Joins id and type with an underscore: id "12" and type "AB" give "12_AB". A missing id falls
     * back to "" and gives "_AB", and a null type is formatted as "null".
     */
    private static String getSavedFOPId(JsonNode fopNode) {
        return String.format("%s_%s", getId(fopNode), getType(fopNode));
    }

    private static String getType(JsonNode fopNode) {
        String type = JSONResponseFactory.getTextValue(fopNode, "type", null);

        return type == null ? JSONResponseFactory.getTextValue(fopNode, "@type", null) : type;
    }

    public static FormOfPayment parseFormOfPayment(JsonNode fopNode) {
        if (fopNode == null) {
            return null;
        }

        FormOfPayment formOfPayment = getFormOfPaymentByType(getType(fopNode));
        formOfPayment.setSavedFOPId(getSavedFOPId(fopNode));
        formOfPayment.setAccountNumber(getAccNumber(fopNode));
        formOfPayment.setAlias(JSONResponseFactory.getTextValue(fopNode, "@alias", null));
        formOfPayment.setBillingAddressId(JSONResponseFactory.getTextValue(fopNode, "@billingAddressId", null));
        formOfPayment.setExpirationDate(JSONResponseFactory.getTextValue(fopNode, "@expirationDate", null));

        setNameAsAppearsOnFOP(formOfPayment, fopNode);
        formOfPayment.setPreferredIndicator(JSONResponseFactory.getTextValue(fopNode, "@preferredIndicator", null));

        return formOfPayment;
    }

    private static void setFirstAndLastNames(FormOfPayment formOfPayment, JsonNode fopNode) {
        formOfPayment.setFirstNameFOP(JSONResponseFactory.getTextValue(fopNode, "firstName", null));
        formOfPayment.setLastNameFOP(JSONResponseFactory.getTextValue(fopNode, "lastName", null));
    }

    private static void setNameAsAppearsOnFOP(FormOfPayment formOfPayment, JsonNode fopNode) {
        String fopNameValue = JSONResponseFactory.getTextValue(fopNode, "@nameAsAppearsOnFOP", null);
        if (fopNameValue != null) {
            formOfPayment.setNameAsAppearsOnFOP(fopNameValue);
            return;
        }
        JsonNode fopNameNode = fopNode.get("nameAsAppearsOnFOP");
        if (fopNameNode != null) {
            JsonNode domainNode = fopNameNode.get("domainObjectList");
            if (domainNode != null) {
                setFirstAndLastNames(formOfPayment, domainNode);
            } else {
                setFirstAndLastNames(formOfPayment, fopNameNode);
            }
        }
    }
}
