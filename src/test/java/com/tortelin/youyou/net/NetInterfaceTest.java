/*
 * Checks NetInterfaceImpl against the server that TestSupport starts before each test, using only
 * what its asynchronous callbacks receive. Each test stores the callback's value in a one-element
 * array, because an anonymous class can only capture effectively final locals. It then waits until
 * the array is filled, and onFailure rethrows the error as an AssertionError so that a failed call
 * fails the test.
 */
package com.tortelin.youyou.net;

import static org.junit.Assert.assertEquals;

import com.tortelin.youyou.TestSupport;
import com.tortelin.youyou.entity.Countries;
import com.tortelin.youyou.entity.Status;
import com.tortelin.youyou.net.impl.NetInterfaceImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The network layer against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class NetInterfaceTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
    }

    @Test
    public void countriesComeFromTheServer() {
        final Countries[] reply = new Countries[1];
        NetInterfaceImpl.getInterface().getCountries(new Callback<Countries>() {
            @Override
            public void onSuccess(Countries countries) {
                reply[0] = countries;
            }

            @Override
            public void onFailure(Throwable error) {
                throw new AssertionError(error);
            }
        });
        TestSupport.waitFor(() -> reply[0] != null);
        // The assertions read the first country and that country's first city, so they depend on
        // the order in which the server returns them.
        assertEquals("日本", reply[0].getData().get(0).getName());
        assertEquals("东京", reply[0].getData().get(0).getCities().get(0).getName());
    }

    @Test
    public void aCallThatNeedsAUserAnswersSigninRequired() {
        final Status[] reply = new Status[1];
        // With the argument "0" the call still reaches onSuccess: the refusal arrives as the
        // Status body, not through onFailure.
        NetInterfaceImpl.getInterface().getToken("0", new Callback<Status>() {
            @Override
            public void onSuccess(Status status) {
                reply[0] = status;
            }

            @Override
            public void onFailure(Throwable error) {
                throw new AssertionError(error);
            }
        });
        TestSupport.waitFor(() -> reply[0] != null);
        assertEquals("signin_required", reply[0].getStatus());
    }
}
