package com.cynorix.apiclient;

/** A request to the ACL service; an OK answer without a body counts as success. */
public abstract class ACLRequest extends ApiRequest {

    @Override
    protected String serviceName() {
        return "acl";
    }
}
