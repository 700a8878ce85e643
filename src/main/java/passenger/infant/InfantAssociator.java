/*
 * Rebuilds a passenger list so that a new infant passenger follows each passenger whose infant in
 * arms has no matching entry yet. For every such passenger, the PassengerFactory makes the infant
 * entry. Both sides are then linked through establishInfantAssociation, which mutates the input
 * passengers. Every other passenger passes through unchanged, and order is kept.
 */
package passenger.infant;

import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.mirivik.models.BasePassenger;
import com.cynorix.mobile.android.mirivik.models.InfantInArms;
import com.cynorix.mobile.android.mirivik.models.PassengerFactory;
import com.cynorix.mobile.android.mirivik.models.PassengerType;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds an infant passenger after each passenger carrying an infant in arms that is not
 * already listed, and links the two.
 */
public class InfantAssociator
{
    /**
     * The caller must ensure infantInArms has a non-null customer id; associateInfants checks this
     * before calling.
     */
    private static boolean isInfantOf(InfantInArms infantInArms, BasePassenger passenger)
    {
        return infantInArms.getCustomerId().equals(passenger.getCustomerId());
    }

    public <T extends BasePassenger> ArrayList<T> associateInfants(ArrayList<T> passengers, PassengerFactory<T> associator)
    {
        ArrayList<T> results = new ArrayList<>();

        for(T passenger : passengers)
        {
            results.add(passenger);
            InfantInArms infant = passenger.getInfantInArms();
            if (infant != null && passenger.getCustomerId() != null
                && infant.getCustomerId() != null)
            {

                // Searches the original input list, not results, so only entries that were already
                // there count as listed.
                List<T> filteredList = CollectionUtils2.filterList(p -> isInfantOf(infant, p), passengers);

                if (filteredList.isEmpty())
                {
                    T clone = associator.getInfantPassenger(infant, passenger);
                    T cloned = associator.getClonedPassenger(passenger);

                    T clonedInfant = associator.getClonedPassenger(clone);

                    // Each link gets a getClonedPassenger result as its partner, not the list
                    // entry itself.
                    passenger.establishInfantAssociation(clonedInfant, PassengerType.PASSENGER_WITH_INFANT);

                    clone.establishInfantAssociation(cloned, PassengerType.INFANT_PASSENGER);

                    results.add(clone);
                }
            }
        }

        return results;
    }
}
