<div class="demo-info">
<?php if ($item) { ?>
    <h2><?php echo htmlspecialchars($item->getTitle()); ?></h2>
<?php } else { ?>
    <p>No item found.</p>
<?php } ?>
</div>
