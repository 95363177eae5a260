package app.choices;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ItemTouchHelper;

import app.databinding.RankingBinding;
import app.di.ParameterViewModel;
import app.ranking.RankingAdapter;
import app.ranking.RankingTouchCallback;
import app.theme.ThemeColors2;
import app.viewmodel2.ViewModelFactory;

import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Choice;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input;

import dagger.android.support.DaggerFragment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Host of the ranking modal of the parameter screen. ChoiceHostFragmentInjector writes the two
 * package-visible fields below.
 */
public class ChoiceHostFragment extends DaggerFragment {

    @Inject
    ThemeColors2 themeColors;

    @Inject
    ViewModelFactory resourceProvider;

    /**
     * A new fragment on every call; it takes no arguments.
     */
    public static ChoiceHostFragment create() {
        return new ChoiceHostFragment();
    }

    /**
     * The view model's pending ranking input (ParameterViewModel.openRankingModal) as the drag list
     * its page shows when it is alone there; each move stores the new order as the input's value,
     * as the choice modal stores its pick, and Back returns to the template.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ParameterViewModel viewModel = new ViewModelProvider(requireActivity(), resourceProvider).get(ParameterViewModel.class);
        RankingBinding binding = RankingBinding.inflate(inflater, container, false);
        Input input = viewModel.getPendingInput();
        if (input == null) {
            return binding.getRoot();
        }
        Object value = viewModel.getInputValue(input);
        List<Choice> choices = input.getOrderedChoices();
        if (value instanceof List) {
            choices = new ArrayList<>();
            for (Object item : (List<?>) value) {
                if (item instanceof Choice) {
                    choices.add((Choice) item);
                }
            }
        }
        ItemTouchHelper[] touchHelper = new ItemTouchHelper[1];
        RankingAdapter adapter = new RankingAdapter(choices, holder -> touchHelper[0].startDrag(holder),
                ranked -> viewModel.setInputValue(input, ranked), input);
        binding.rankingRecycler.setAdapter(adapter);
        touchHelper[0] = new ItemTouchHelper(new RankingTouchCallback(adapter));
        touchHelper[0].attachToRecyclerView(binding.rankingRecycler);
        return binding.getRoot();
    }
}
