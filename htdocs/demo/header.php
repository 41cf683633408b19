<div id="demo-header" class="demo-header">
    <h1><?php echo htmlspecialchars($_shop->getName()); ?></h1>
    <p><?php echo htmlspecialchars($_SITE['slogan']); ?></p>
</div>
